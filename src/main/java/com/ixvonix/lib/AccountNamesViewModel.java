/*
 * Gives UI observers the live set of account names held by ExecutionLogger.store, read once when
 * the ViewModel is built.
 */
package com.ixvonix.lib;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.Set;

public final class AccountNamesViewModel extends ViewModel {
    public final LiveData<Set<String>> accountNames;

    public AccountNamesViewModel() {
        super();
        accountNames = ExecutionLogger.store.liveNames;
    }
}
