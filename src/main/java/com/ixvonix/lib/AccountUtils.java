/*
 * Collects the device's account names that look like email addresses, using AccountManager.
 * Duplicates are dropped and the order the accounts came in is kept.
 */
package com.ixvonix.lib;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Patterns;

import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * The email addresses of the accounts on the device.
 */
public final class AccountUtils {
    private AccountUtils() {
    }

    /**
     * Each account name that is an email address, once, in the order AccountManager lists them.
     * Empty when the accounts cannot be read.
     */
    public static Collection<String> getDeviceEmails(Context context) {
        // A LinkedHashSet keeps each name at its first position and drops repeats, so two accounts
        // of different types with the same address give one entry.
        Collection<String> emails = new LinkedHashSet<>();
        Account[] accounts;
        try {
            // Reading accounts can throw SecurityException without the needed permission; the
            // still-empty set is returned instead of the error.
            accounts = AccountManager.get(context).getAccounts();
        } catch (SecurityException e) {
            return emails;
        }
        for (Account account : accounts) {
            // matches() needs the whole name to fit the email pattern, so a name that only
            // contains an address somewhere inside is skipped.
            if (Patterns.EMAIL_ADDRESS.matcher(account.name).matches()) {
                emails.add(account.name);
            }
        }
        return emails;
    }
}
