/*
 * Carries one payment-result message; PostOrderActivity acts on it only when payMsg is "pay_sus".
 */
package com.renrinia.uclick.activity.oldclass;

public class PAY_EVENT {

  public String payMsg;

  public PAY_EVENT(String msg) {
    this.payMsg = msg;
  }

}
