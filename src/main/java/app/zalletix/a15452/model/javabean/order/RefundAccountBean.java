/*
 * Read-only holder for a refund destination, filled from JSON. The alipay fields and the bank
 * fields sit next to accountType as plain strings. Nothing here chooses a group or checks that the
 * matching fields are filled.
 */
package app.zalletix.a15452.model.javabean.order;

/**
 * The account a refund is paid to: Alipay or a bank card.
 */
public class RefundAccountBean {
    private String accountType;
    private String alipayAccount;
    private String alipayRealName;
    private String bankRealName;
    private String bankName;
    private String bankCardNo;

    public String getAccountType() {
        return accountType;
    }

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAlipayRealName() {
        return alipayRealName;
    }

    public String getBankRealName() {
        return bankRealName;
    }

    public String getBankName() {
        return bankName;
    }

    public String getBankCardNo() {
        return bankCardNo;
    }
}
