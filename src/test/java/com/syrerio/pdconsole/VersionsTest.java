/*
 * Calls public console classes directly, without going through the servlets: CryptoUtil round
 * trips, the Junction admin class against the second server, Register's context and field checks,
 * and Search with an empty pattern. Register keeps its context, admin and password in static
 * state, so its test expects the first createContext to fail before any Register is built and the
 * password to survive a failed construction.
 */
package com.syrerio.pdconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pdconsole.admin.Junction;
import com.syrerio.pdconsole.admin.Register;
import com.syrerio.pdconsole.admin.Search;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.CryptoUtil;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import org.junit.Test;

/** The public classes that nothing in the console calls: CryptoUtil, Register, the older Search and the older Junction. */
public class VersionsTest {
    @Test
    public void cryptoUtilTurnsItsOwnTextBackWithTheSameKeyOnly() throws Exception {
        // Encrypted text starts with the nine-character prefix crypto_1:, so substring(9) keeps
        // the body when the prefix is swapped for crypto_2:, which decrypt answers with null.
        String sealed = CryptoUtil.encrypt("key one", "s3cret pässword");
        assertTrue(sealed, sealed.startsWith("crypto_1:"));
        assertEquals("s3cret pässword", CryptoUtil.decrypt("key one", sealed));
        assertNull(CryptoUtil.decrypt("key one", "crypto_2:" + sealed.substring(9)));
        try {
            // Decrypting with another key must either throw or return something other than the
            // plain text.
            assertNotEquals("s3cret pässword", CryptoUtil.decrypt("key two", sealed));
        } catch (GeneralSecurityException e) {
            // a wrong key usually breaks the padding
        }
    }

    @Test
    public void olderJunctionClassCreatesReadsBackAndRemovesAJunction() throws Exception {
        PDContext ctx = new PDContext(ConsoleWeb.ADMIN, ConsoleWeb.ADMIN_PWD.toCharArray(), new URL("file", "", "stubs/pdserver.properties"));
        Junction jxn = new Junction(ctx, "second-webseald-host1");
        // The test expects the junction type and hostB's port 9443 to be read back from these
        // option strings.
        jxn.createJunction(ctx, "/older", "-t ssl -h hostA -p 8443");
        jxn.addServer(ctx, "/older", "hostB", "-h hostB -p 9443");
        assertTrue(Arrays.asList(Junction.listJunctions(ctx, "second-webseald-host1")).contains("/older"));
        // With two servers the display must list a second server.
        assertTrue(jxn.showJunction(ctx, "/older"), jxn.showJunction(ctx, "/older").contains("Server 2:"));
        assertEquals(Arrays.asList("hostA", "hostB"), Arrays.asList(jxn.listServers(ctx, "/older")));
        assertEquals(Junction.JXN_TYPE_SSL, jxn.getJxnType());
        assertEquals(9443, jxn.getServerPort("hostB"));
        // Removing hostB leaves hostA alone, and removing the junction drops it from the list.
        jxn.removeServer(ctx, "/older", "hostB");
        assertEquals(Arrays.asList("hostA"), Arrays.asList(jxn.listServers(ctx, "/older")));
        jxn.removeJunction(ctx, "/older");
        assertFalse(Arrays.asList(Junction.listJunctions(ctx, "second-webseald-host1")).contains("/older"));
    }

    @Test
    public void registerHandsOutAContextAndNamesTheEmptyField() throws Exception {
        try {
            // createContext is expected to fail here because no configuration URL is set yet.
            Register.createContext(ConsoleWeb.ADMIN, ConsoleWeb.ADMIN_PWD, "dn");
            fail("a first createContext has no configuration URL");
        } catch (ConsoleException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("configuration file"));
        }
        // Building Register with the admin credentials sets the context and admin that the static
        // getters return.
        new Register(ConsoleWeb.ADMIN, ConsoleWeb.ADMIN_PWD, "cn=sec_master,secAuthority=Default");
        assertEquals(ConsoleWeb.ADMIN, Register.getContext().getUserid());
        assertEquals(ConsoleWeb.ADMIN, Register.getAdmin());
        // Each row holds id, password, registry name and the expected message; an empty field is
        // named in the exception.
        String[][] cases = {{"", "x", "dn", "idNull"}, {"id", "", "dn", "passwordNull"}, {"id", "x", "", "ldapdnNull"}};
        for (String[] c : cases) {
            try {
                new Register(c[0], c[1], c[2]);
                fail(c[3]);
            } catch (ConsoleException e) {
                assertEquals(c[3], e.getMessage());
            }
        }
        try {
            // A wrong password fails authentication, and the stored password must still be the
            // admin's afterwards.
            new Register(ConsoleWeb.ADMIN, "wrong", "dn");
            fail("wrong password");
        } catch (ConsoleException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Authentication failed"));
        }
        assertEquals(ConsoleWeb.ADMIN_PWD, Register.getPassword());
    }

    @Test
    public void olderSearchWithAnEmptyPatternMatchesEveryone() {
        // An empty pattern matches any name.
        assertTrue(new Search("").matches("anyone"));
    }
}
