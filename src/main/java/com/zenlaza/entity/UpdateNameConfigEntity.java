package com.zenlaza.entity;

/**
 * One price step of renaming: how many changes it covers, the amount, and the discount text. All
 * three are display texts from the server.
 */
public class UpdateNameConfigEntity {
    public String changeNumDesc;
    public String amountDesc;
    public String discountDesc;
}
