/*
 * Background task whose run puts the switcher's exitSnapshot on display, so the switch happens in
 * the task's scheduled run rather than in the caller.
 */
package fr.pcsoft.wdjava.ui.transition;

import fr.pcsoft.wdjava.core.util.BackgroundTask;

class SnapshotRestoreTask extends BackgroundTask<Void> {
    final SnapshotSwitcher switcher;

    SnapshotRestoreTask(SnapshotSwitcher switcher) {
        this.switcher = switcher;
    }

    @Override
    protected void execute() {
        switcher.setImageDrawable(switcher.exitSnapshot);
    }
}
