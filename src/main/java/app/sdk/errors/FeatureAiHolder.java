/*
 * Holds one FeatureAi, created with argument 0 when the class loads.
 */
package app.sdk.errors;

import com.selviro.ai.FeatureAi;

public abstract class FeatureAiHolder {

  public static final FeatureAi INSTANCE = new FeatureAi(0);
}
