/*
 * Java RMI interface for setting and removing task timers remotely. REGISTRY_NAME is the name used
 * for it in an RMI registry.
 */
package es.bellalia.citius.hmb.sdk.timer;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface RemoteTimer extends Remote {


    static final String REGISTRY_NAME = "HMBCloudRemoteTimer";


    void setTaskTimer(String taskId, String scheduledTime, String scopeKey, long delay) throws RemoteException;

    void removeTaskTimer(String taskId, String scheduledTime, String scopeKey) throws RemoteException;

}
