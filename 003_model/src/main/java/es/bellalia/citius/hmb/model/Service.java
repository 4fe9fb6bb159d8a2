/*
 * Named service holding an optional ServiceGrounding and a list of operation names as strings.
 * genURI runs Thing's URI generation and then the grounding's; the operation strings are not
 * objects and get none. Unlike the classes around it, it declares no RDFS_CLASS constant.
 */
package es.bellalia.citius.hmb.model;

import java.util.ArrayList;
import java.util.List;

public class Service extends Thing {
	private static final long serialVersionUID = 1L;
	
	private String name;
	private ServiceGrounding serviceGrounding;
	/**
	 * Starts as an empty list in every constructor, so add and remove work without a prior setter
	 * call.
	 */
	private List<String> serviceOperation;
	
	public Service() {
		super();
		this.serviceOperation = new ArrayList<String>();
	}
	
	public Service(String uri){
		super(uri, false);
		this.serviceOperation = new ArrayList<String>();
	}
	
	public Service(String uri, boolean b){
		super(uri, false);
		this.serviceOperation = new ArrayList<String>();
	}
	
	public void setName(String value) {
		this.name = value;
	}
	
	public String getName() {
		return this.name;
	}

	public void setServiceGrounding(ServiceGrounding value) {
		this.serviceGrounding = value;
	}
	
	public ServiceGrounding getServiceGrounding() {
		return this.serviceGrounding;
	}

	/**
	 * Stores the given list itself, not a copy, so later add or remove calls change the caller's
	 * list.
	 */
	public void setServiceOperation(List<String> value) {
		this.serviceOperation = value;
	}
	
	public List<String> getServiceOperation() {
		return this.serviceOperation;
	}

	public void addServiceOperation(String value) {
		this.serviceOperation.add(value);
	}

	/**
	 * Removes only the first entry equal to obj and stops; does nothing if none matches.
	 */
	public void removeServiceOperation(String obj) {
		for (int i = 0; i< this.serviceOperation.size(); i++){
			if(this.serviceOperation.get(i).equals(obj)){
				this.serviceOperation.remove(i);
				return;
			}
		}
	}

	public void removeServiceOperations() {
		this.serviceOperation.clear();
	}

	
	
	@Override
	public void genURI() {
		super.genURI();
		if(serviceGrounding!=null)
			serviceGrounding.genURI();
	}

	
}
