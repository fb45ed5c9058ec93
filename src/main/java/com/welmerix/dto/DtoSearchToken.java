package com.welmerix.dto;

public class DtoSearchToken extends DtoResult<DtoSearchToken> {
	private static final long serialVersionUID = 1L;
	/**
	 * Boxed so it can stay null. It is only set through the two-argument constructor or the
	 * setter.
	 */
	private Long greendaoId;

	public String task_agency_jwt;



	public DtoSearchToken(Long greendaoId, String task_agency_jwt) {
		this.greendaoId = greendaoId;
		this.task_agency_jwt = task_agency_jwt;
	}

	public DtoSearchToken() {
	}


	/**
	 * Prints only task_agency_jwt; greendaoId is left out of the output.
	 */
	@Override
	public String toString() {
		return "DtoSearchToken{" +
				"task_agency_jwt='" + task_agency_jwt + '\'' +
				'}';
	}


	public Long getGreendaoId() {
		return this.greendaoId;
	}

	public void setGreendaoId(Long greendaoId) {
		this.greendaoId = greendaoId;
	}

    public String getTask_agency_jwt() {
        return task_agency_jwt;
    }

    public void setTask_agency_jwt(String task_agency_jwt) {
        this.task_agency_jwt = task_agency_jwt;
    }
}
