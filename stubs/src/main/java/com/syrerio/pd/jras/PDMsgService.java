package com.syrerio.pd.jras;

import java.util.Locale;

public class PDMsgService {
    public static String getString(int msgCode, Locale locale) {
        throw new UnsupportedOperationException("STAND-IN TODO");
    }
}
