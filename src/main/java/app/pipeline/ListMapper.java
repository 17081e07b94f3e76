/*
 * Single-method contract that turns one raw ArrayList into another.
 */
package app.pipeline;

import java.util.ArrayList;

public interface ListMapper {
    ArrayList map(ArrayList input);
}
