/*
 * Stand-in for the maker's SDK callbacks (not served).
 */
package com.bafenyi.zh.bafenyilib;

import com.bafenyi.zh.bafenyilib.util.Enum;

public class BFYMethodListener {

    public interface ITenseCityCallback {
        void onShowResult(boolean show, boolean isTopOn, String score, String collect);
    }

    public interface GetUpdateResult {
        void onResult(Enum.ShowUpdateType type);
    }
}
