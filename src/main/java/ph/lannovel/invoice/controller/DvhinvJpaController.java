package ph.lannovel.invoice.controller;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import ph.lannovel.invoice.pojo.Dvhinv;

/**
 * Reads and saves Dvhinv rows of the offline database (unit MOffline), each call in its own
 * entity manager.
 */
public class DvhinvJpaController {

    private final EntityManagerFactory emf;

    public DvhinvJpaController(EntityManagerFactory emf) {
        this.emf = emf;
    }

    /**Inserts the row, or replaces the row with the same invoice number.**/
    public void save(Dvhinv dvhinv) {
        EntityManager em = emf.createEntityManager();
        try {
            em.getTransaction().begin();
            em.merge(dvhinv);
            em.getTransaction().commit();
        } finally {
            em.close();
        }
    }

    public List<Dvhinv> findDvhinvEntities() {
        EntityManager em = emf.createEntityManager();
        try {
            return em.createNamedQuery("Dvhinv.findAll", Dvhinv.class).getResultList();
        } finally {
            em.close();
        }
    }

    /**@return the vehicle with this VIN, or null**/
    public Dvhinv findByVin(String vin) {
        EntityManager em = emf.createEntityManager();
        try {
            List<Dvhinv> found = em.createNamedQuery("Dvhinv.findByVin", Dvhinv.class).setParameter("vin", vin).getResultList();
            return found.isEmpty() ? null : found.get(0);
        } finally {
            em.close();
        }
    }

    /**Vehicles whose description holds the model.**/
    public List<Dvhinv> findByModel(String model) {
        EntityManager em = emf.createEntityManager();
        try {
            return em.createNamedQuery("Dvhinv.findByModel", Dvhinv.class).setParameter("vehicleDescription", "%" + model + "%").getResultList();
        } finally {
            em.close();
        }
    }

    public int getDvhinvCount() {
        EntityManager em = emf.createEntityManager();
        try {
            return ((Number) em.createQuery("select count(d) from Dvhinv d").getSingleResult()).intValue();
        } finally {
            em.close();
        }
    }
}
