package com.renrinia.uclick.domain;

/**
 * Body type of a wallet (fund) payment reply; no field of it is read.
 */
public class PaySus_Fund_Info {
}
