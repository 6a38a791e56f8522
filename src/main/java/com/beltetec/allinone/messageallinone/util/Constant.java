package com.beltetec.allinone.messageallinone.util;

import com.beltetec.allinone.messageallinone.sqlite.DBHelper;

public class Constant {
    // Set by MainActivity.onCreate, read by its ClearData.
    public static DBHelper dbHelper;
}
