/*
 * Checks that RateClassifier.classify puts a rate in band 1, 2 or 3 for categories 1 to 4 and
 * answers 0 for any other category, and that maxForType gives the top rate of band 2.
 */
package app.camera;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RateClassifierTest {

    @Test
    public void bandsPerCategoryIncludingEdges() {
        // category, rate and band: the last rate of band 1, the edges of band 2, the first rate of band 3
        int[][] cases = {
                {1, 20, 3}, {1, 21, 1}, {1, 59, 1}, {1, 60, 2}, {1, 100, 2}, {1, 101, 3},
                {2, 0, 3}, {2, 1, 1}, {2, 44, 1}, {2, 45, 2}, {2, 90, 2}, {2, 91, 3},
                {3, 0, 3}, {3, 59, 1}, {3, 60, 2}, {3, 120, 2}, {3, 121, 3},
                {4, -5, 3}, {4, 89, 1}, {4, 90, 2}, {4, 160, 2}, {4, 161, 3},
                {5, 70, 0}, {0, 70, 0}};
        // Band 3 covers rates past either end: category 1 gives 3 both for 20 and for 101.
        for (int[] c : cases) {
            // Each row reads as category, rate and expected band; the message names the failing
            // pair.
            assertEquals("category " + c[0] + " rate " + c[1], c[2], RateClassifier.classify(c[1], c[0]));
        }
    }

    @Test
    public void upperLimitIsTheLastRateOfBandTwo() {
        for (int category = 1; category <= 4; category++) {
            int max = RateClassifier.maxForType(category);
            // The limit and the rate above it pin the band-2 top edge, e.g. category 1: 100 gives
            // 2 and 101 gives 3.
            assertEquals(2, RateClassifier.classify(max, category));
            assertEquals(3, RateClassifier.classify(max + 1, category));
        }
        // A category outside 1 to 4 has limit 0.
        assertEquals(0, RateClassifier.maxForType(7));
    }
}
