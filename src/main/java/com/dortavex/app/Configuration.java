/*
 * Keeps string settings across runs in one RMS record store, with one record per key holding the
 * key, "=" and the value. Get and Set each open the store, creating it if absent. They find the
 * key's record with findRecord's linear scan and close the store in finally, so no handle stays
 * open between calls. Store errors are printed and swallowed: Get then answers "" and the caller
 * is not told.
 */
package com.dortavex.app;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * Small persistent key-value store: one record "key=value" per key in one RecordStore
 */
public class Configuration {

    private static final String STORE_NAME = "Configuration";

    /**
     * @return the value stored for key, or "" if it was never set
     */
    public static String Get(String key) {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(STORE_NAME, true);
            int id = findRecord(rs, key);
            if (id != -1) {
                // Skips the key and its "=": for key "Rated", the record "Rated=Yes" gives
                // substring(6), which is "Yes".
                return new String(rs.getRecord(id)).substring(key.length() + 1);
            }
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } finally {
            close(rs);
        }
        // Also reached when the key has no record, so a missing key and an empty stored value read
        // the same.
        return "";
    }

    public static void Set(String key, String value) {
        RecordStore rs = null;
        try {
            rs = RecordStore.openRecordStore(STORE_NAME, true);
            byte[] data = (key + "=" + value).getBytes();
            int id = findRecord(rs, key);
            // Overwriting the found record instead of adding one keeps one record per key.
            if (id == -1) {
                rs.addRecord(data, 0, data.length);
            } else {
                rs.setRecord(id, data, 0, data.length);
            }
        } catch (RecordStoreException ex) {
            ex.printStackTrace();
        } finally {
            close(rs);
        }
    }

    /**
     * @return the id of the record of key, or -1 if there is none
     */
    private static int findRecord(RecordStore rs, String key) throws RecordStoreException {
        RecordEnumeration records = rs.enumerateRecords(null, null, false);
        try {
            while (records.hasNextElement()) {
                int id = records.nextRecordId();
                // The "=" keeps key "Rated" from matching a "RatedTime=..." record.
                if (new String(rs.getRecord(id)).startsWith(key + "=")) {
                    return id;
                }
            }
        } finally {
            // Runs even when getRecord throws, so the enumeration is always released.
            records.destroy();
        }
        return -1;
    }

    /**
     * rs is null when openRecordStore failed.
     */
    private static void close(RecordStore rs) {
        if (rs != null) {
            try {
                rs.closeRecordStore();
            } catch (RecordStoreException ex) {
                ex.printStackTrace();
            }
        }
    }
}
