// Stand-in for the Dangbei ad SDK's ad container (com.dangbei.euthenia.ui), which no registry
// serves. The methods are the ones SplashActivity calls.
package com.dangbei.euthenia.ui;

import com.dangbei.euthenia.manager.OnAdDisplayListener;

public interface IAdContainer {
    void setOnAdDisplayListener(OnAdDisplayListener listener);

    void open();
}
