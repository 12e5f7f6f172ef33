package fr.pcsoft.wdjava.b;

public interface c {
    void enregistrerThread(l thread);

    void stopperThread();

    void supprimerThread(l thread);
}
