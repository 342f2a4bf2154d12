// Stand-in for the IBM i (jt400's PCML program call): calls the program LIB.PGM of the PCML
// document as an H2 alias of the embedded host database, inputs in document order, and reads the
// outputs by name from the first row of its result set.
package com.ibm.as400.data;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A PCML document (resource docName.pcml) with the values of its programs' parameters, named
 * "PROGRAM.parameter".
 */
public class ProgramCallDocument {

	private final AS400 system;
	private final Map<String, Element> programs = new HashMap<>();
	private final Map<String, Object> values = new HashMap<>();
	private final Map<String, AS400Message[]> messages = new HashMap<>();

	public ProgramCallDocument(AS400 system, String docName) throws PcmlException {
		this.system = system;
		// Reads only the resource docName.pcml from the class path; jt400 also looks for a
		// serialized docName.pcml.ser first.
		try (InputStream in = ProgramCallDocument.class.getClassLoader().getResourceAsStream(docName.replace('.', '/') + ".pcml")) {
			if (in == null) throw new PcmlException("PCML document " + docName + " not found");
			NodeList list = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("program");
			for (int i = 0; i < list.getLength(); i++) programs.put(((Element) list.item(i)).getAttribute("name"), (Element) list.item(i));
		} catch (PcmlException e) {
			throw e;
		} catch (Exception e) {
			throw new PcmlException("PCML document " + docName + ": " + e);
		}
	}

	public void setValue(String name, Object value) throws PcmlException {
		data(name);
		values.put(name, value);
	}

	public Object getValue(String name) throws PcmlException {
		data(name);
		if (!values.containsKey(name)) throw new PcmlException(name + " has no value");
		return values.get(name);
	}

	/** Runs the program; false with messages when it returns no row or fails. */
	public boolean callProgram(String program) throws PcmlException {
		Element pgm = program(program);
		String path = pgm.getAttribute("path").toUpperCase();
		String name = path.replaceFirst(".*/QSYS\\.LIB/(.+)\\.LIB/(.+)\\.PGM$", "$1.$2");
		List<Element> inputs = new ArrayList<>(), outputs = new ArrayList<>();
		NodeList list = pgm.getElementsByTagName("data");
		for (int i = 0; i < list.getLength(); i++) {
			Element data = (Element) list.item(i);
			if (data.getAttribute("usage").equals("input")) inputs.add(data);
			if (data.getAttribute("usage").equals("output")) outputs.add(data);
		}
		StringBuilder sql = new StringBuilder("CALL " + name + "(");
		for (int i = 0; i < inputs.size(); i++) sql.append(i == 0 ? "?" : ", ?");
		try (PreparedStatement ps = system.getHostConnection().prepareStatement(sql + ")")) {
			for (int i = 0; i < inputs.size(); i++) {
				String key = program + "." + inputs.get(i).getAttribute("name");
				if (!values.containsKey(key)) throw new PcmlException(key + " has no value");
				ps.setObject(i + 1, values.get(key));
			}
			try (ResultSet rs = ps.executeQuery()) {
				if (!rs.next()) {
					messages.put(program, new AS400Message[] {new AS400Message("STI0003", "Stand-in: " + name + " returned no row.")});
					return false;
				}
				for (Element data : outputs) {
					Object value = rs.getObject(data.getAttribute("name"));
					String type = data.getAttribute("type");
					if (value != null && (type.equals("zoned") || type.equals("packed"))) {
						value = new BigDecimal(value.toString().trim());
						if (!data.getAttribute("precision").isEmpty())
							value = ((BigDecimal) value).setScale(Integer.parseInt(data.getAttribute("precision")), RoundingMode.HALF_UP);
					} else if (value != null && type.equals("char")) { // the field's length, blank-padded
						int length = data.getAttribute("length").isEmpty() ? value.toString().length() : Integer.parseInt(data.getAttribute("length"));
						value = String.format("%-" + Math.max(1, length) + "." + Math.max(1, length) + "s", value);
					}
					values.put(program + "." + data.getAttribute("name"), value);
				}
				messages.put(program, new AS400Message[0]);
				return true;
			}
		} catch (SQLException | AS400SecurityException e) {
			messages.put(program, new AS400Message[] {new AS400Message("STI0004", e.getMessage())});
			return false;
		}
	}

	public AS400Message[] getMessageList(String program) throws PcmlException {
		program(program);
		return messages.getOrDefault(program, new AS400Message[0]);
	}

	private Element program(String program) throws PcmlException {
		Element pgm = programs.get(program);
		if (pgm == null) throw new PcmlException("Program " + program + " not in the PCML document");
		return pgm;
	}

	private Element data(String name) throws PcmlException {
		int dot = name.indexOf('.');
		NodeList list = program(dot < 0 ? name : name.substring(0, dot)).getElementsByTagName("data");
		for (int i = 0; i < list.getLength(); i++)
			if (((Element) list.item(i)).getAttribute("name").equals(name.substring(dot + 1))) return (Element) list.item(i);
		throw new PcmlException("PCML data " + name + " not found");
	}
}
