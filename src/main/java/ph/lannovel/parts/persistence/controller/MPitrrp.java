/*
 * Reads and writes receiving-report rows of the PITRRP table through Hibernate. Each method opens
 * its own session from HibernateUtil and closes it before returning, so the entities it returns
 * are detached. Writes run in a transaction that is committed at once, while reads run without
 * one. Rows are found by named queries declared on Pitrrp or by a query built from optional
 * filters. The existence checks count only rows with status 'C', as does the filtered listing
 * unless isAll is set.
 */
package ph.lannovel.parts.persistence.controller;

import java.util.HashMap;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

import ph.lannovel.parts.persistence.entity.Pitrrp;
import ph.lannovel.parts.persistence.entity.interfaces.IPitrrp;
import ph.lannovel.persistence.HibernateUtil;

public class MPitrrp implements IPitrrp {

    /**
     * Only the first character of a status string is stored, so COMPLETE gives the 'C' that the
     * queries filter on.
     */
    public static final String COMPLETE = "C";
    public static final String CANCELLED = "X";
    /**
     * Three characters each, the width of the PVTRID column.
     */
    public static final String IMPORTED = "IMP";
    public static final String LOCAL = "LOC";
    public static final String IDT = "IDT";
    public static final String PTL = "PTL";

    /**
     * hash must hold SUPPLIERCODE, INVOICENO, INSTRUCTIONS and TAG, all non-null because toString
     * is called on each; INSTRUCTIONS and TAG are trimmed and stored as pvrcre and pvtrid. If the
     * stored maximum is 41, the new row gets 42, and an empty table yields null and so 1. An empty
     * status throws at charAt(0).
     */
    @Override
    public void insert(String status, String referenceNumber, HashMap<String, Object> hash) {
        Session session = HibernateUtil.getSessionFactory().openSession();
        // With no report number given, the row takes the next after the highest stored, as
        // Parts.getLastReceivingNumber gives it.
        Integer last = (Integer) session.createQuery("select max(s.pvrpno) from Pitrrp s").uniqueResult();
        Pitrrp pit = new Pitrrp(last == null ? 1 : last + 1, status.charAt(0),
                hash.get("SUPPLIERCODE").toString(),
                hash.get("INVOICENO").toString(),
                referenceNumber,
                hash.get("INSTRUCTIONS").toString().trim(),
                hash.get("TAG").toString().trim());
        session.beginTransaction();
        session.save(pit);
        session.getTransaction().commit();
        session.close();
    }

    /**
     * Same as the other insert, except the caller supplies the key, and the key column is declared
     * unique.
     */
    @Override
    public void insert(int reportNumber, String status, String referenceNumber, HashMap<String, Object> hash) {
        Session session = HibernateUtil.getSessionFactory().openSession();
        Pitrrp pit = new Pitrrp(reportNumber, status.charAt(0),
                hash.get("SUPPLIERCODE").toString(),
                hash.get("INVOICENO").toString(),
                referenceNumber,
                hash.get("INSTRUCTIONS").toString().trim(),
                hash.get("TAG").toString().trim());
        session.beginTransaction();
        session.save(pit);
        session.getTransaction().commit();
        session.close();
    }

    /**
     * Looks a row up by its pvrrno reference and returns its report number as text, so 42 gives
     * "42". Only the first match is read, and no match makes get(0) throw
     * IndexOutOfBoundsException.
     */
    @Override
    public String getReceivingReportNumber(String referenceNumber) {
        Session session = HibernateUtil.getSessionFactory().openSession();
        Query qe = session.getNamedQuery("getReport").setParameter("pvrrno", referenceNumber);
        List result = qe.list();
        Pitrrp pit = (Pitrrp) result.get(0);
        session.close();
        return "" + pit.getPvrpno();
    }

    @Override
    public void changeStatus(String status, String reportNumber) {
        Session session = HibernateUtil.getSessionFactory().openSession();
        session.beginTransaction();
        Pitrrp pit = session.load(Pitrrp.class, Integer.parseInt(reportNumber));
        pit.setPvitst(status.charAt(0));
        session.getTransaction().commit();
        session.close();
    }

    /**
     * Returns every row, whatever its status.
     */
    @Override
    public List<Pitrrp> getLists() {
        Session session = HibernateUtil.getSessionFactory().openSession();
        Query qe = session.getNamedQuery("getAll");
        List result = qe.list();
        session.close();
        return result;
    }

    /**
     * Empty filters are skipped, and null ones are not accepted because isEmpty is called on them.
     * With isAll false, type "IMP" and the other filters empty, the query becomes "from Pitrrp s
     * where s.pvitst = 'C' and s.pvtrid = :pvtrid".
     */
    @Override
    public List<Pitrrp> getLists(String type, String supplierCode, String supplierInvoice, String referenceNumber, boolean isAll) {
        StringBuilder sql = new StringBuilder("from Pitrrp s  ");
        if (isAll) {
            // An always-true condition lets every later filter start with "and".
            sql.append(" where 1 = 1 ");
        } else {
            sql.append(" where s.pvitst = 'C' ");
        }

        if (!type.isEmpty()) {
            sql.append(" and s.pvtrid = :pvtrid ");
        }

        if (!supplierCode.isEmpty()) {
            sql.append(" and s.pvsuno = :pvsuno");
        }

        if (!supplierInvoice.isEmpty()) {
            sql.append(" and s.pvivno = :pvivno");
        }

        if (!referenceNumber.isEmpty()) {
            sql.append(" and s.pvrpno = :pvrpno");
        }

        Session session = HibernateUtil.getSessionFactory().openSession();
        Query qe = session.createQuery(sql.toString());
        // bind the filter values instead of concatenating them into the query
        if (!type.isEmpty()) {
            qe.setParameter("pvtrid", type);
        }
        if (!supplierCode.isEmpty()) {
            qe.setParameter("pvsuno", supplierCode);
        }
        if (!supplierInvoice.isEmpty()) {
            qe.setParameter("pvivno", supplierInvoice);
        }
        // referenceNumber filters the numeric key pvrpno, not pvrrno, so it must parse as an int.
        if (!referenceNumber.isEmpty()) {
            qe.setParameter("pvrpno", Integer.parseInt(referenceNumber));
        }
        List result = qe.list();
        session.close();
        return result;
    }

    /**
     * True when at least one complete row has this supplier and invoice.
     */
    @Override
    public boolean isExist(String supplierNumber, String invoiceNumber) {
        Session session = HibernateUtil.getSessionFactory().openSession();
        Query qe = session.getNamedQuery("getViaKey")
                .setParameter("pvsuno", supplierNumber)
                .setParameter("pvivno", invoiceNumber);
        List result = qe.list();
        session.close();
        if (!result.isEmpty()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * True when the report number belongs to a complete row.
     */
    @Override
    public boolean isExist(int receivingNumber) {
        Session session = HibernateUtil.getSessionFactory().openSession();
        Query qe = session.getNamedQuery("getViaSupllier")
                .setParameter("pvrpno", receivingNumber);
        List result = qe.list();
        session.close();
        if (!result.isEmpty()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * True only when one complete row matches all three values.
     */
    @Override
    public boolean isExist(String receivingNumber, String supplierNumber, String invoiceNumber) {
        Session session = HibernateUtil.getSessionFactory().openSession();
        Query qe = session.getNamedQuery("getViaKeyRec")
                .setParameter("pvsuno", supplierNumber)
                .setParameter("pvivno", invoiceNumber)
                .setParameter("pvrpno", receivingNumber);
        List result = qe.list();
        session.close();
        if (!result.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

}
