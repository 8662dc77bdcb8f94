
&
Exam registrationù ß(¨0ê8(j3-1
(
Social security cardπ Ê(ﬁ0(8j3-2

Resumeù ß(¨0j3-3