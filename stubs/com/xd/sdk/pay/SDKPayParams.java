// Stand-in for the host framework.
package com.xd.sdk.pay;

public class SDKPayParams {
    private final String roleName, orderId, productName, productDesc, paySign;
    private final int money;

    public SDKPayParams(String roleName, int money, String orderId, String productName,
            String productDesc, String paySign) {
        this.roleName = roleName;
        this.money = money;
        this.orderId = orderId;
        this.productName = productName;
        this.productDesc = productDesc;
        this.paySign = paySign;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getMoney() {
        return money;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getPaySign() {
        return paySign;
    }
}
