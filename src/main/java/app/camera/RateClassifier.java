/*
 * Sorts a rate into band 1, 2 or 3 using per-category thresholds for categories 1 to 4, and gives
 * each category's top of band 2. Any other category yields 0 from both methods.
 */
package app.camera;

public class RateClassifier {
    public static int classify(int rate, int category) {
        switch (category) {
            case 1: {
                // Band 1 of category 1 starts above 20, so rates of 20 or less fall into band 3,
                // like rates over 100. For example, 15 gives 3, 59 gives 1 and 60 gives 2.
                if (rate > 20 && rate < 60) {
                    return 1;
                } else if (rate >= 60 && rate <= 100) {
                    return 2;
                } else {
                    return 3;
                }
            }
            case 2: {
                if (rate > 0 && rate < 45) {
                    return 1;
                } else if (rate >= 45 && rate <= 90) {
                    return 2;
                } else {
                    return 3;
                }
            }
            case 3: {
                if (rate > 0 && rate < 60) {
                    return 1;
                } else if (rate >= 60 && rate <= 120) {
                    return 2;
                } else {
                    return 3;
                }
            }
            case 4: {
                if (rate > 0 && rate < 90) {
                    return 1;
                } else if (rate >= 90 && rate <= 160) {
                    return 2;
                } else {
                    return 3;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the same upper bound that closes band 2 in classify, for example 90 for category 2.
     */
    public static int maxForType(int category) {
        switch (category) {
            case 1: {
                return 100;
            }
            case 2: {
                return 90;
            }
            case 3: {
                return 120;
            }
            case 4: {
                return 160;
            }
        }
        return 0;
    }
}
