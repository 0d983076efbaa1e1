/*
 * Reads every purchase row, clears them all, or removes the rows of one sku and returns how many
 * were removed.
 */
package com.ixvonix.lib;

import com.norsalix.art.database.entity.IabInfo;

import java.util.List;

/**
 * DAO of the iab_info table; IabInfoDaoImpl is its implementation.
 */
public interface IabInfoDao {
    List<IabInfo> getAll();

    void deleteAll();

    int deleteBySku(String sku);
}
