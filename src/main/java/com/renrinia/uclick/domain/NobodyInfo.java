package com.renrinia.uclick.domain;

/**
 * Body type for replies whose content is not read; only success and the message matter.
 */
public class NobodyInfo {
}
