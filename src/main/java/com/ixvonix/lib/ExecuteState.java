/*
 * Serializable value record holding an id, an executed-regions string, a status, an update time
 * and a section count, with field-wise equals, hashCode and toString. The main constructor rejects
 * null strings, and the no-argument constructor fills in empty strings and zeros.
 */
package com.ixvonix.lib;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class ExecuteState implements Serializable {
    /**
     * Fields are public and non-final, so the non-null rule holds only at construction, and later
     * writes change equals and hashCode.
     */
    public int sectionCount;
    public String executedRegions;
    public String id;
    public long updatedTime;
    public String status;

    public ExecuteState(String id, String executedRegions, String status, long updatedTime, int sectionCount) {
        // checkNotNullParameter throws for a null value, so the throw null after it is not
        // reached; the checks run id, executedRegions, status, and the first null one is reported.
        if (id == null) {
            Intrinsics.checkNotNullParameter(id, "id");
            throw null;
        } else if (executedRegions == null) {
            Intrinsics.checkNotNullParameter(executedRegions, "executedRegions");
            throw null;
        } else if (status != null) {
            this.id = id;
            this.executedRegions = executedRegions;
            this.status = status;
            this.updatedTime = updatedTime;
            this.sectionCount = sectionCount;
        } else {
            Intrinsics.checkNotNullParameter(status, "status");
            throw null;
        }
    }

    @Override // java.lang.Object
    public boolean equals(Object other) {
        // Identity returns true; otherwise all five fields must match, with strings compared
        // null-safely by areEqual.
        if (this != other) {
            if (other instanceof ExecuteState) {
                ExecuteState executeState = (ExecuteState) other;
                if (Intrinsics.areEqual(this.id, executeState.id) && Intrinsics.areEqual(this.executedRegions, executeState.executedRegions) && Intrinsics.areEqual(this.status, executeState.status)) {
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
        String id = this.id;
        int statusHash = 0;
        // Uses the 31-multiplier chain in field order id, executedRegions, status, updatedTime,
        // sectionCount, where a null string counts as 0.
        int hashCode = (id != null ? id.hashCode() : 0) * 31;
        String executedRegions = this.executedRegions;
        int hashCode2 = (hashCode + (executedRegions != null ? executedRegions.hashCode() : 0)) * 31;
        String status = this.status;
        if (status != null) {
            statusHash = status.hashCode();
        }
        long updatedTime = this.updatedTime;
        // The long is folded to an int by XORing its high and low halves, as Long.hashCode does;
        // e.g. 0x1_00000002 gives 1 ^ 2 = 3.
        return ((((hashCode2 + statusHash) * 31) + ((int) (updatedTime ^ (updatedTime >>> 32)))) * 31) + this.sectionCount;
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

    public ExecuteState() {
        this("", "", "", 0, 0);
    }
}
