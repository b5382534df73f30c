package progress;

import com.drabelio.openui.view.ZAlgorithmScheduleProgressBar;

/** Ends the progress ring's animation window, so the next progress update animates again. */
public class ResetBarRunnable implements Runnable {
    public final ZAlgorithmScheduleProgressBar progressBar;

    public ResetBarRunnable(ZAlgorithmScheduleProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        progressBar.running = false;
    }
}
