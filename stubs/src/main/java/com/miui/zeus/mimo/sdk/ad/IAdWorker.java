// Stand-in for the MiMo ad SDK's ad worker.
package com.miui.zeus.mimo.sdk.ad;

public interface IAdWorker {
    void load(String id);

    void show();

    void loadAndShow(String id);
}
