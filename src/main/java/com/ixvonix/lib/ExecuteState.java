package com.ixvonix.lib;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value object. equals and hashCode cover all five fields, so any progress change makes it
 * unequal.
 */
public final class ExecuteState implements Serializable {
    public int sectionCount;
    public String executedRegions;
    public String id;
    public long updatedTime;
    public String status;

    /**
     * A null id, executedRegions or status throws before any field is assigned.
     */
    public ExecuteState(String str, String str2, String str3, long j, int i) {
        if (str == null) {
            Intrinsics.checkNotNullParameter(str, "id");
            throw null;
        } else if (str2 == null) {
            Intrinsics.checkNotNullParameter(str2, "executedRegions");
            throw null;
        } else if (str3 != null) {
            this.id = str;
            this.executedRegions = str2;
            this.status = str3;
            this.updatedTime = j;
            this.sectionCount = i;
        } else {
            Intrinsics.checkNotNullParameter(str3, "status");
            throw null;
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ExecuteState) {
                ExecuteState executeState = (ExecuteState) obj;
                if (Intrinsics.areEqual((Object) this.id, (Object) executeState.id) && Intrinsics.areEqual((Object) this.executedRegions, (Object) executeState.executedRegions) && Intrinsics.areEqual((Object) this.status, (Object) executeState.status)) {
                    if (this.updatedTime == executeState.updatedTime) {
                        if (this.sectionCount == executeState.sectionCount) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public int hashCode() {
        String str = this.id;
        int i = 0;
        // Fields are public and may be set to null later, so null strings hash as 0. Field order
        // and coverage must stay matched with equals.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.executedRegions;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.status;
        if (str3 != null) {
            i = str3.hashCode();
        }
        long j = this.updatedTime;
        // The long is folded to an int by XOR of its high and low halves. For example, 1L << 32
        // contributes 1.
        return ((((hashCode2 + i) * 31) + ((int) (j ^ (j >>> 32)))) * 31) + this.sectionCount;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder builder = new StringBuilder("ExecuteState(id=");
        builder.append(this.id);
        builder.append(", executedRegions=");
        builder.append(this.executedRegions);
        builder.append(", status=");
        builder.append(this.status);
        builder.append(", updatedTime=");
        builder.append(this.updatedTime);
        builder.append(", sectionCount=");
        return builder.append(this.sectionCount).append(")").toString();
    }

    /**
     * Defaults are empty strings and zeros, which pass the constructor's null checks.
     */
    public ExecuteState() {
        this("", "", "", 0, 0);
    }
}
