// Stand-in for the host framework.
package com.xd;

public class XParam {
}
