package fr.pcsoft.wdjava.ui.transition;

import fr.pcsoft.wdjava.core.util.BackgroundTask;

class SnapshotRestoreTask extends BackgroundTask<Void> {
    final SnapshotSwitcher outer;

    SnapshotRestoreTask(SnapshotSwitcher switcher) {
        outer = switcher;
    }

    @Override
    protected void execute() {
        outer.setImageDrawable(outer.exitSnapshot);
    }
}
