// Stand-in for the host framework.
package com.xd.sdk.login;

import com.xd.XParam;
import com.xd.sdk.AnalysisData;

import java.util.List;

public interface ILoginSDK {
    void login(SDKLoginListener loginListener, List<XParam> extraParam);

    void logout();

    void exitSDK(SDKExitListener listener);

    void uploadData(AnalysisData data);

    void showRealName();

    void setUploadLoginDataListener(SDKUploadLoginDataListener listener);
}
