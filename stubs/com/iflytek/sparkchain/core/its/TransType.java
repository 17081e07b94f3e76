// Stand-in for iFlytek SparkChain's its.TransType (vendor AAR, served by no registry): which
// translation service an ITS engine uses.
package com.iflytek.sparkchain.core.its;

public enum TransType {
    ITRANS,
    NIUTRANS,
    GOOGLE_TRANS
}
