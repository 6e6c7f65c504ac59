/*
 * Abstract base that holds a DG job, which must be given through setJob before d() or toString()
 * run. d() passes this object to the job's z0. If the job is unset, getJob calls XF.v("job") and
 * returns null.
 */
package unnamed;

public abstract class JobHolder extends pe implements po, AE {

    public DG job;

    public final void setJob(DG job) {
        this.job = job;
    }

    @Override
    public boolean c() {
        return true;
    }

    @Override
    public void d() {
        getJob().z0(this);
    }

    @Override
    public uV g() {
        return null;
    }

    @Override
    public String toString() {
        return Aj.a(this) + "@" + Aj.b(this) + "[job@" + Aj.b(getJob()) + "]";
    }

    public final DG getJob() {
        DG job = this.job;
        if (job != null) {
            return job;
        }
        // The job was read before it was set
        XF.v("job");
        return null;
    }
}
