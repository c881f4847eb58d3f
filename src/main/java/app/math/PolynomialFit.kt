/*
 * Collects position samples and fits polynomials to them. accumulateSamples clears both
 * SampleBuffers when a gesture starts. On every frame that does not end the gesture, it appends
 * each historical sample and then the frame's own position, splitting each packed position between
 * xBuffer and yBuffer under the same uptime. leastSquaresFit fits a polynomial of degree at most 2
 * through d points using Gram-Schmidt QR and back substitution, and writes the coefficients into
 * beta in ascending order; dot is its inner product.
 */
package app.math

import checks.Checks
import events.AttachmentDialogs
import events.CompletionRequestData
import tracking.SampleState

object PolynomialFit {

    @JvmStatic
    fun accumulateSamples(sys: SampleState, frame: CompletionRequestData) {
        val isStart = AttachmentDialogs.startsGesture(frame)
        val globalHistory = sys.yBuffer as SampleBuffer
        val localBuffer = sys.xBuffer as SampleBuffer

        // At a start frame, both index and slots are reset, so no sample from an earlier gesture
        // enters the new one.
        if (isStart) {
            localBuffer.samples.fill(null)
            localBuffer.index = 0

            globalHistory.samples.fill(null)
            globalHistory.index = 0

            sys.lastEventTime = 0L
        }

        val isEnd = AttachmentDialogs.endsGesture(frame)
        val ack = frame.uptime

        // An end frame adds no sample; it only takes part in the pause check below.
        if (!isEnd) {
            val dNum = frame.historicalSamples()

            val samplesSize = dNum.size
            var idx = 0

            // x is packed into the high 32 bits, y into the low 32 bits
            while (idx < samplesSize) {
                val sample = dNum[idx]
                val packedWait = sample.position
                val elapsedWait = java.lang.Float.intBitsToFloat((packedWait shr 32).toInt())

                val sessionTime = sample.uptime
                localBuffer.addSample(sessionTime, elapsedWait)

                val packedSpeed = sample.position
                val observedSpeed = java.lang.Float.intBitsToFloat((packedSpeed and 0x00000000FFFFFFFFL).toInt())
                globalHistory.addSample(sessionTime, observedSpeed)

                idx++
            }

            // The frame's current position comes last, after its historical samples, and is
            // unpacked the same way.
            val localWait = frame.position
            val locateStamp = ack

            val sessionEta = java.lang.Float.intBitsToFloat((localWait shr 32).toInt())
            localBuffer.addSample(locateStamp, sessionEta)

            val globalEta = java.lang.Float.intBitsToFloat((localWait and 0x00000000FFFFFFFFL).toInt())
            globalHistory.addSample(locateStamp, globalEta)
        }

        val modifier = AttachmentDialogs.endsGesture(frame)

        // Drop the collected samples when the gesture ends after a pause longer than 40 ms
        if (modifier && ack - sys.lastEventTime > 40L) {
            localBuffer.samples.fill(null)
            localBuffer.index = 0
            globalHistory.samples.fill(null)
            globalHistory.index = 0
            sys.lastEventTime = 0L
        }

        // This line runs on every frame, so the zero set just above is always replaced by ack.
        sys.lastEventTime = ack
    }

    @JvmStatic
    fun dot(a: FloatArray, b: FloatArray): Float {
        var s = 0f
        for (i in a.indices) {
            s += a[i] * b[i]
        }
        return s
    }

    @JvmStatic
    fun leastSquaresFit(xs: FloatArray, ys: FloatArray, d: Int, beta: FloatArray) {
        // Only d equal to zero is rejected; the fit reads d entries of both xs and ys.
        if (d == 0) Checks.fail("At least one point must be provided")
        // rows is the polynomial degree: d = 1 gives 0 (a constant), d = 2 gives 1 (a line), and
        // any d of 3 or more gives 2. beta therefore needs at least rows + 1 slots.
        val rows = if (2 < d) 2 else d - 1

        fun buildRows(): Array<FloatArray> {
            // Row j holds xs[i] raised to the power j; for example, x = 3 gives the column 1, 3,
            // 9.
            val r = Array(rows + 1) { FloatArray(d) }
            for (i in 0 until d) {
                r[0][i] = 1f
                for (j in 1 until (rows + 1)) {
                    r[j][i] = r[j - 1][i] * xs[i]
                }
            }
            return r
        }

        val basis = buildRows() // [order][point]

        val qRaw = Array(rows + 1) { FloatArray(d) } // [order][point]
        val rFac = Array(rows + 1) { FloatArray(rows + 1) }

        // QR decomposition of the basis by Gram-Schmidt orthonormalisation
        var k = 0
        while (k < rows + 1) {
            run {
                val arrQ = qRaw[k]
                val arrR = basis[k]

                java.lang.System.arraycopy(arrR, 0, arrQ, 0, d)

                // Each earlier q is subtracted using its dot product with the already reduced
                // vector, which leaves arrQ orthogonal to all of them.
                for (iter in 0 until k) {
                    val projBasis = qRaw[iter]
                    val alignVal = dot(arrQ, projBasis)
                    for (iter2 in 0 until d) {
                        arrQ[iter2] = arrQ[iter2] - alignVal * projBasis[iter2]
                    }
                }

                var mag = dot(arrQ, arrQ)
                mag = java.lang.Math.sqrt(mag.toDouble()).toFloat()

                // A column that is linearly dependent on earlier ones, such as from repeated x
                // values, gets a zero vector so its coefficient is left at zero.
                val nMagnitude = if (mag < 1.0E-6f) 1.0E-6f else mag

                val scale = if (mag < 1.0E-6f) 0f else 1f / nMagnitude
                for (iter in 0 until d) {
                    arrQ[iter] = arrQ[iter] * scale
                }

                // Row k of rFac gets q_k dotted with every basis row from k onward and zeros
                // before it, so rFac is upper triangular.
                val rv = rFac[k]
                var track = 0
                while (track < rows + 1) {
                    val qVec = basis[track]
                    val dotVal = if (track >= k) dot(arrQ, qVec) else 0f
                    rv[track] = dotVal
                    track++
                }
            }
            k++
        }

        // Back substitution through the upper triangular factor
        var currentIndex = rows
        // The loop goes from the highest order down, because each beta[p] with p above the current
        // index must already be known. Example: xs 0, 1, 2 and ys 1, 3, 5 give beta of about 1, 2,
        // 0, which is the line y = 1 + 2x.
        while (currentIndex >= 0) {
            val yVal = dot(qRaw[currentIndex], ys)
            val rVec = rFac[currentIndex]
            var temp = yVal
            for (p in rows downTo currentIndex + 1) {
                temp -= (rVec[p] * beta[p])
            }
            // A zero diagonal entry leaves the coefficient at 0 instead of dividing by zero.
            beta[currentIndex] = if (rVec[currentIndex] == 0f) 0f else temp / rVec[currentIndex]
            currentIndex--
        }
    }
}
