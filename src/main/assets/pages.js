function setCompany(t) { company.textContent = t; }
function textModify(t) { app.textContent = t; }
function setNotice(t) { notice.textContent = t; }
