package com.syrerio.pdconsole;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syrerio.pdconsole.admin.Register;
import com.syrerio.pdconsole.common.base.ConsoleException;
import com.syrerio.pdconsole.common.base.CryptoUtil;
import java.security.GeneralSecurityException;
import org.junit.Test;

/** The public classes that nothing in the console calls: CryptoUtil and Register. */
public class VersionsTest {
    @Test
    public void cryptoUtilTurnsItsOwnTextBackWithTheSameKeyOnly() throws Exception {
        String sealed = CryptoUtil.encrypt("key one", "s3cret pässword");
        assertTrue(sealed, sealed.startsWith("crypto_1:"));
        assertEquals("s3cret pässword", CryptoUtil.decrypt("key one", sealed));
        assertNull(CryptoUtil.decrypt("key one", "crypto_2:" + sealed.substring(9)));
        try {
            assertNotEquals("s3cret pässword", CryptoUtil.decrypt("key two", sealed));
        } catch (GeneralSecurityException e) {
            // a wrong key usually breaks the padding
        }
    }

    @Test
    public void registerHandsOutAContextAndNamesTheEmptyField() throws Exception {
        new Register(ConsoleWeb.ADMIN, ConsoleWeb.ADMIN_PWD, "cn=sec_master,secAuthority=Default");
        assertEquals(ConsoleWeb.ADMIN, Register.getContext().getUserid());
        assertEquals(ConsoleWeb.ADMIN, Register.getAdmin());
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
            new Register(ConsoleWeb.ADMIN, "wrong", "dn");
            fail("wrong password");
        } catch (ConsoleException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Authentication failed"));
        }
    }
}
