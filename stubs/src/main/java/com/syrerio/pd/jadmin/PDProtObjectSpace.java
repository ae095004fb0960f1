package com.syrerio.pd.jadmin;

import java.net.URL;
import java.util.*;
import com.syrerio.pd.jutil.*;

public class PDProtObjectSpace {
    public static void createProtObjectSpace(PDContext ctx, String spaceName, String description, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static void deleteProtObjectSpace(PDContext ctx, String spaceName, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
    public static ArrayList listProtObjectSpaces(PDContext ctx, PDMessages msgs) throws PDException {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
}
