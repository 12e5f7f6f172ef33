/*
 * Interface to add and remove RuntimeThread instances, plus a stop that takes no argument.
 */
package fr.pcsoft.wdjava.b;

public interface ThreadRegistry {
    void enregistrerThread(RuntimeThread thread);

    void stopperThread();

    void supprimerThread(RuntimeThread thread);
}
