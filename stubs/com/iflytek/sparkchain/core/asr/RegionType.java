// Stand-in for iFlytek SparkChain's asr.RegionType (vendor AAR, served by no registry): the service
// region of an overseas real-time ASR engine.
package com.iflytek.sparkchain.core.asr;

public enum RegionType {
    CN_TYPE,
    EU_TYPE,
    US_TYPE
}
