/*
 * Estimates how fast a value changes over time from up to 20 timestamped samples kept in a ring
 * buffer. addSample advances the write position before storing. estimateRate walks back from the
 * newest sample to collect a run of recent, closely spaced samples. Two samples give a plain
 * slope; three or more accumulate weighted slopes into an estimate whose signed square root is the
 * rate, and the result is scaled by 1000.
 */
package unnamed;

import java.util.Arrays;

public class StepRateEstimator {
	/**
	 * Long.MIN_VALUE marks a slot that has never been written, and the backward scan stops when it
	 * reaches one.
	 */
	public long[] timestamps = new long[20];
	public float[] values = new float[20];
	public int index = 0;

	public StepRateEstimator() {
		Arrays.fill(timestamps, Long.MIN_VALUE);
	}

	public void addSample(long time, float value) {
		// index always points at the newest sample; the first sample lands in slot 1, so slot 0
		// stays empty until the buffer wraps.
		index = (index + 1) % 20;
		timestamps[index] = time;
		values[index] = value;
	}

	public float estimateRate() {
		// True only before the first sample, because once the buffer wraps, slot 0 holds a real
		// time.
		if (index == 0 && timestamps[index] == Long.MIN_VALUE) {
			return 0;
		}

		long firstSampleTime = timestamps[index]; // This is the most recent sample.

		int i = 0;
		long lastSeenSampleTime = firstSampleTime;
		while (i < 20) {
			int validEntry = index - i;
			if (validEntry < 0) {
				validEntry += 20;
			}

			long sampleTime = timestamps[validEntry];
			if (sampleTime == Long.MIN_VALUE) {
				break;
			}

			float timeElapsed = Math.abs(sampleTime - lastSeenSampleTime);
			// The run ends at a sample more than 100 older than the newest or more than 40 away
			// from the sample after it; i counts the kept samples, newest included.
			if (firstSampleTime - sampleTime > 100 ||
				timeElapsed > 40) {
				break;
			}

			lastSeenSampleTime = sampleTime;
			i++;
		}
		
		if (i < 2) {
			return 0;
		}

		float rate;
		// Example: times 0 and 10 with values 0 and 5 give i = 2 and a slope of 0.5, which is
		// returned as 500.
		if (i == 2) {
			int oldIndex = index - 1;
			if (oldIndex < 0) {
				oldIndex = 19;
			}

			float timeElapsed = timestamps[index] - timestamps[oldIndex];
			if (timeElapsed == 0) {
				return 0;
			}

			rate = (values[index] - values[oldIndex]) / timeElapsed;
		} else {
			// Adding 21 keeps the operand non-negative. oldestIndex is the earliest sample in the
			// run, and newestIndex is the slot after the newest, where the loop stops.
			int oldestIndex = (index - i + 21) % 20;
			int newestIndex = (index + 21) % 20;
			long n2 = timestamps[oldestIndex];
			float n3 = values[oldestIndex];
			int toTheRight = (oldestIndex + 1) % 20;

			float estimate = 0f;
			for (int n4 = toTheRight; n4 != newestIndex; n4 = (n4 + 1) % 20) {
				long sampleTime = timestamps[n4];
				float timeElapsed = sampleTime - n2;
				// A sample with the same time as the last one used is skipped and doesn't move the
				// reference point.
				if (timeElapsed != 0) {
					float sampleValue = values[n4];
					float previousEstimate = signedSqrt(estimate);
					float rateOfChange = (sampleValue - n3) / timeElapsed;
					estimate += (rateOfChange - previousEstimate) * Math.abs(rateOfChange);
					if (n4 == toTheRight) {
						// The first slope's contribution is halved.
						estimate *= 0.5f;
					}

					n3 = sampleValue;
					n2 = sampleTime;
				}
			}
			rate = signedSqrt(estimate);
		}

		return rate * 1000;
	}

	public final float signedSqrt(float value) {
		// Example: 8 gives sqrt(16) = 4, -8 gives -4, and 0 stays 0.
		return (float) (Math.signum(value) * Math.sqrt(Math.abs(value * 2.0f)));
	}
}
