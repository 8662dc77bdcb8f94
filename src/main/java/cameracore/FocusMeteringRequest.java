/*
 * Immutable holder of one focus and metering request. The constructor stores the three point lists
 * as given, without copying them, so later changes to a caller's list show through.
 */
package cameracore;

import java.util.List;

/** A focus and metering request: the AF, AE and AWB points and the auto-cancel delay. */
public final class FocusMeteringRequest {
    public final List<MeteringTarget> afPoints;
    public final List<MeteringTarget> aePoints;
    public final List<MeteringTarget> awbPoints;
    public final long autoCancelMillis;

    public FocusMeteringRequest(List<MeteringTarget> afPoints, List<MeteringTarget> aePoints, List<MeteringTarget> awbPoints, long autoCancelMillis) {
        this.afPoints = afPoints;
        this.aePoints = aePoints;
        this.awbPoints = awbPoints;
        this.autoCancelMillis = autoCancelMillis;
    }
}
