// Stand-in for the host framework.
package com.xd.sdk.login;

public interface SDKUploadLoginDataListener {
}
