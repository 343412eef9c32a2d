// Stand-in for the update check of the Baidu SDK, which can't be had here: told when the check is over.
package com.baidu.autoupdatesdk;

public interface UICheckUpdateCallback {
    void onCheckComplete();
}
