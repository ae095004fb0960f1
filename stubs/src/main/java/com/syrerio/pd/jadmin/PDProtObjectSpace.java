/*
 * Stand-in for the admin API's PDProtObjectSpace: the object spaces of the in-memory protected object
 * space of the stand-in policy server (stubs/); the objects themselves are kept by PDProtObject.
 */
package com.syrerio.pd.jadmin;

import com.syrerio.pd.jutil.PDContext;
import com.syrerio.pd.jutil.PDException;
import com.syrerio.pd.jutil.PDMessages;
import java.util.ArrayList;

public class PDProtObjectSpace {
    public static void createProtObjectSpace(PDContext ctx, String spaceName, String description, PDMessages msgs) throws PDException {
        PDProtObject.create(spaceName, description, true, true);
    }

    /** Removes the space with every object under it. */
    public static void deleteProtObjectSpace(PDContext ctx, String spaceName, PDMessages msgs) throws PDException {
        PDProtObject.deleteSpace(spaceName);
    }

    public static ArrayList listProtObjectSpaces(PDContext ctx, PDMessages msgs) throws PDException {
        return PDProtObject.spaces();
    }
}
