package app.device.model;

/**
 * The kinds of earphones the user can pick before scanning.
 */
public enum EarphoneType {
    EAR_CLIP(1),
    EAR_LOOP(2),
    HALTER(3),
    HEADSET(4);

    private final int brandId;

    EarphoneType(int brandId) {
        this.brandId = brandId;
    }

    /** The brand id the scan screen receives as "brand_id". */
    public int getBrandId() {
        return brandId;
    }
}
