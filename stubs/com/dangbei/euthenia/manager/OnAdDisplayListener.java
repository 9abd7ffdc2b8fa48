// Stand-in for the Dangbei ad SDK's ad display callback (com.dangbei.euthenia.manager), which no
// registry serves. The methods are the ones SplashActivity implements.
package com.dangbei.euthenia.manager;

public interface OnAdDisplayListener {
    void onDisplaying();

    void onFailed(Throwable throwable);

    void onFinished();

    void onClosed();

    void onTerminated();

    void onSkipped();

    void onTriggered();
}
