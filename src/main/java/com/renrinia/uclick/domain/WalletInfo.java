/*
 * Wallet amounts for total bought, gifts sent and current balance, all held as Strings.
 */
package com.renrinia.uclick.domain;

public class WalletInfo {
    public String totalBuyAmount;
    public String sendGiftAmount;
    public String currentBalance;
}
