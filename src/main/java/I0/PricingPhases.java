package I0;

import java.util.ArrayList;

/** The pricing phases of a subscription offer in the order they apply. */
public class PricingPhases {
    public ArrayList<PricingPhase> phases = new ArrayList<>();
}
