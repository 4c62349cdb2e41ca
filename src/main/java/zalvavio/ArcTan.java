/*
 * Computes the arctangent of a double without Math.atan: atan folds negative inputs onto the
 * positive side, atanReduced maps the argument into a small range using angle identities, and
 * atanSeries evaluates a fixed rational polynomial there.
 */
package zalvavio;

public class ArcTan {


	/**
	 * Returns n times a ratio of two polynomials in n squared, so the result is an odd function of
	 * n; it is meant only for the small arguments atanReduced passes in.
	 */
	private static double atanSeries(double n) {
		final double n2 = n * n;
		return n * (
			   ((((1.615364129822302e1 * n2
				   + 2.6842548195503974e2) * n2
				   + 1.15302935154048474142e3) * n2
				   + 1.78040631643319697105e3) * n2
				   + 8.96785974036638710261e2)
			   /
			   (((((n2
				   + 5.89569705084446221145e1) * n2
				   + 5.36265374031215315104e2) * n2
				   + 1.66678381488163381789e3) * n2
				   + 2.07933497444540978410e3) * n2
				   + 8.96785974036638710261e2));
	}
	private static double atanReduced(double x) {
		if (x < 0.41421356237309503) return atanSeries(x);
		// Large inputs use atan(x) = pi/2 - atan(1/x); for x = 3 the series gets 1/3, which is
		// below the first threshold.
		if (x > 2.414213562373095) return (Math.PI / 2) - atanSeries(1 / x);
		// Mid-range inputs use atan(x) = pi/4 + atan((x-1)/(x+1)); x = 1 maps to 0 and returns
		// exactly pi/4.
		return (Math.PI / 4) + atanSeries((x - 1) / (x + 1));
	}

	public static double atan(double n) {
		if (n > 0.0) return atanReduced(n);
		// Zero and negatives land here; for zero the result is the negated series at 0, which is
		// zero.
		return -atanReduced(-n);
	}
	


}
