// Stand-in for iFlytek SparkChain's ApiType (vendor AAR, served by no registry): which service
// region the SDK talks to.
package com.iflytek.sparkchain.core.common;

public enum ApiType {
    TYPE_CH,
    TYPE_SG
}
