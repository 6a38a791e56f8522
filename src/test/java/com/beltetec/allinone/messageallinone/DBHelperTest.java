/*
 * Exercises DBHelper on the app's database. It stores one support row (appAdd 0, state 2) and one
 * user row (appAdd 1, state 3) and checks lookups and id order. Then UpdateStateToDef must zero
 * every state, and RemoveAppAdd("1") must remove only the user row.
 */
package com.beltetec.allinone.messageallinone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltetec.allinone.messageallinone.entity.EntityInstallInfo;
import com.beltetec.allinone.messageallinone.sqlite.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    @Test
    public void storesFindsRemovesUserAppsAndResetsStates() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.AddPackage(new EntityInstallInfo("", "0", "com.whatsapp", 0, 2));
        db.AddPackage(new EntityInstallInfo("", "0", "com.example.notes", 1, 3));
        assertTrue(db.CheckPackage("com.whatsapp"));
        // A prefix of a stored name is not found, since the lookup is an exact match.
        assertFalse(db.CheckPackage("com.example"));
        List<EntityInstallInfo> all = db.GetAllPackage();
        assertEquals(2, all.size());
        assertEquals("com.whatsapp", all.get(0).getPackageName());

        db.UpdateStateToDef();
        db.RemoveAppAdd("1");
        all = db.GetAllPackage();
        assertEquals(1, all.size());
        assertEquals("com.whatsapp", all.get(0).getPackageName());
        assertEquals(0, all.get(0).getState());
    }
}
